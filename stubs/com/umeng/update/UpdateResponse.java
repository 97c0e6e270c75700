// Stand-in for the Umeng update agent's update description (not served); the stand-in never offers one.
package com.umeng.update;

public class UpdateResponse {
}
