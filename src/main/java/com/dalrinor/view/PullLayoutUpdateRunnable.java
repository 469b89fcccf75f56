/*
 * A runnable that calls the given view's update each time it runs.
 */
package com.dalrinor.view;

class PullLayoutUpdateRunnable
    implements Runnable
{

    final PullLayoutView view;

    PullLayoutUpdateRunnable(PullLayoutView Container)
    {
        view = Container;
    }

    public void run()
    {
        view.update();
    }
}
