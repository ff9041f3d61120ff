/*
 * Concrete BasePresenter adding nothing, only forwarding the view to its super constructor.
 */
package com.dallevex.videozone.base;

import com.dallevex.keke.common.app.base.BasePresenter;

public class SimplePresenter extends BasePresenter {

    public SimplePresenter(Object view) {
        super(view);
    }
}
