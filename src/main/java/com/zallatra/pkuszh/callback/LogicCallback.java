/*
 * Groups callback interfaces for Volley responses wrapped in BaseEntity. CallbackHasFailure
 * extends Callback with onFailure, which takes an index and a message.
 */
package com.zallatra.pkuszh.callback;

import com.android.volley.Response;
import com.zallatra.pkuszh.entity.BaseEntity;

public class LogicCallback {


    public interface CallbackHasFailure extends Callback {
        void onFailure(int index, String errorMsg);
    }

    public interface Callback {
        void onSuccess(Response<BaseEntity> input);
    }

    public interface CommonCallback {}
}
