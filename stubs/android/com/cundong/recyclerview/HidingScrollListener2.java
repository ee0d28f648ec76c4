// Replacement for the cundong recyclerview helpers (no registry serves them): same events as HidingScrollListener.
package com.cundong.recyclerview;

public abstract class HidingScrollListener2 extends HidingScrollListener {
}
