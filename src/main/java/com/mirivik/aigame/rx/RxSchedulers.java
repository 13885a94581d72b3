package com.mirivik.aigame.rx;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.l;

public class RxSchedulers {
  public static <T> Disposable subscribeAsync(l<T> source,
      Consumer<T> onNext, Consumer<Throwable> onError) {
    return source.b(io.reactivex.b0.b_2.a())
        .a(io.reactivex.u.b.a_2.a())
        .a(onNext, onError);
  }

  /**
   * Any error from source is dropped by IgnoreErrorConsumer; use the three-argument form to see
   * failures.
   */
  public static <T> Disposable subscribeAsync(l<T> source,
      Consumer<T> onNext) {
    return source
        .b(io.reactivex.b0.b_2.a())
        .a(io.reactivex.u.b.a_2.a())
        .a(onNext, new IgnoreErrorConsumer());
  }

  /**
   * Same chain as above, ending in h() with no consumers passed.
   */
  public static <T> Disposable subscribeQuietly(l<T> source) {
    return source.b(io.reactivex.b0.b_2.a())
        .a(io.reactivex.u.b.a_2.a())
        .h();
  }
}
