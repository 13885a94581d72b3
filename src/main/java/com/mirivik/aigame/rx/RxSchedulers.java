/*
 * Subscribes observables so that their upstream work runs on the io scheduler and the results
 * arrive on the Android main thread. The three variants differ only in how items and errors are
 * handled. Each returns the Disposable, which the caller keeps in order to cancel.
 */
package com.mirivik.aigame.rx;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {
  public static <T> Disposable subscribeAsync(Observable<T> source,
      Consumer<T> onNext, Consumer<Throwable> onError) {
    // subscribeOn moves subscription and emission to io, and observeOn then delivers onNext and
    // onError on the main thread.
    return source.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(onNext, onError);
  }

  public static <T> Disposable subscribeAsync(Observable<T> source,
      Consumer<T> onNext) {
    return source
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(onNext, new IgnoreErrorConsumer());
  }

  /**
   * Same chain as above, with items and errors dropped.
   */
  public static <T> Disposable subscribeQuietly(Observable<T> source) {
    // Only side effects inside the source itself are kept.
    return source.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(item -> { }, new IgnoreErrorConsumer());
  }
}
