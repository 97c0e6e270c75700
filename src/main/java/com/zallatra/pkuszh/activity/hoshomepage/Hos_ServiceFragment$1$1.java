/*
 * Captures the generic type List<HosHomePageServicePartGVItem> in a TypeToken subclass, so that
 * Gson can build a typed list from a JSON array despite erasure.
 */
package com.zallatra.pkuszh.activity.hoshomepage;

import com.google.gson.reflect.TypeToken;
import com.zallatra.pkuszh.entity.HosHomePageServicePartGVItem;

import java.util.List;

class Hos_ServiceFragment$1$1 extends TypeToken<List<HosHomePageServicePartGVItem>> {
  final  Hos_ServiceFragment$1 callback;

   Hos_ServiceFragment$1$1( Hos_ServiceFragment$1 callback) {
      this.callback = callback;
   }
}
