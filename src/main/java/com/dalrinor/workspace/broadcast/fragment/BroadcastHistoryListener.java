/*
 * Adapts the IMChatManager load callback to BroadcastFragment. A finished load passes its result,
 * cast to List, and the optional caller listener to onBroadcastsLoaded. Errors go only to
 * DatabaseCallbackUtils and never reach the wrapped listener.
 */
package com.dalrinor.workspace.broadcast.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

import java.util.List;

  public final class BroadcastHistoryListener implements DMListener
  {
    private final BroadcastFragment fragment;

    private final DMListener        listener;


    public BroadcastHistoryListener(BroadcastFragment fragment,
            DMListener listener)
    {
      this.fragment = fragment;
      this.listener = listener;
    }

    public void onError(String paramString)
    {
      DatabaseCallbackUtils.notifyError(this, paramString);
    }

    public final void onFinish(Object obj)
    {
        fragment.onBroadcastsLoaded(this.listener, (List)obj);
    }
  }
