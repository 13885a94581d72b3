/*
 * RxJava error consumer that discards every Throwable it receives.
 */
package com.mirivik.aigame.rx;

import io.reactivex.functions.Consumer;

public class IgnoreErrorConsumer implements Consumer<Throwable> {
  @Override
  public void accept(Throwable e) throws Exception {
    //just ignore error
  }
}
