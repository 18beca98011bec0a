package com.brinoren.mvp;

import io.reactivex.disposables.CompositeDisposable;

public abstract class AbstractPresenter<V> {
    protected V mView;
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public void clearDisposable() {
        mDisposable.clear();
    }
}
