/*
 * Click handler for one AboutAdapter2 row. It starts the adapter's targetClass activity, passing
 * the row's map as the "data" extra and its "name" value as "titleBarContent".
 */
package com.dalrinor.workspace.hub.adapter;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class ItemClickListener implements View.OnClickListener {

    final AboutAdapter2 adapter;
    final int position;

    ItemClickListener(AboutAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, adapter.targetClass);
        // The cast needs the map to be Serializable at runtime (a HashMap is); otherwise it throws
        // ClassCastException.
        intent.putExtra("data", (Serializable) adapter.items.get(position));
        intent.putExtra("titleBarContent", adapter.items.get(position).get("name"));
        adapter.context.startActivity(intent);
    }
}
