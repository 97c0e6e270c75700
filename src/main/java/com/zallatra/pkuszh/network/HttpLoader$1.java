/*
 * An empty package-private class with no members or behaviour.
 */
package com.zallatra.pkuszh.network;

class HttpLoader$1 {
	
}
