// Stand-in for aakira's ExpandableLayout (com.github.aakira:expandable-layout, not served by Maven
// Central): the callbacks of an expand or collapse animation.
package com.github.aakira.expandablelayout;

public interface ExpandableLayoutListener {
    void onAnimationStart();

    void onAnimationEnd();

    void onPreOpen();

    void onPreClose();

    void onOpened();

    void onClosed();
}
