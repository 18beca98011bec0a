package com.brinoren.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class AbstractPresenter<V> {
    protected V mView;
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    protected void addDisposable(Disposable disposable) {
        mDisposable.add(disposable);
    }

    public void clearDisposable() {
        mDisposable.clear();
    }
}
