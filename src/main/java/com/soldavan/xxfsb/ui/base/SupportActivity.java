package com.soldavan.xxfsb.ui.base;

import com.trello.rxlifecycle2.components.RxActivity;

/**
 * Gives BaseActivity its lifecycle events, so bindToLifecycle() ends a request with the screen.
 */
public abstract class SupportActivity extends RxActivity {
}
