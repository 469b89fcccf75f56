/*
 * A LinearLayout holding one RecyclerView, whose RichTextBottomAdapter is built from the styleDtos
 * list. The constructor seeds one default TextStyleDto. Each setTextStyleDto call replaces the
 * list's contents with the given dto and refreshes the adapter.
 */
package com.dalrinor.common.richText.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dalrinor.common.richText.adapter.RichTextBottomAdapter;
import com.dalrinor.common.richText.model.dto.TextStyleDto;

import java.util.ArrayList;
import java.util.List;

public class RichTextBottomPanel extends LinearLayout {

    private List<TextStyleDto> styleDtos = new ArrayList<>();

    private RecyclerView recyclerView;

    private RichTextBottomAdapter adapter;

    public void setTextStyleDto(TextStyleDto dto) {
        // A null dto is ignored, so the current entry stays shown.
        if (null != dto) {
            // Changes the same list instance the adapter was given, rather than assigning a new
            // list, and then tells the adapter to rebind.
            styleDtos.clear();
            styleDtos.add(dto);
            if (null != adapter) adapter.notifyDataSetChanged();
        }
    }

    public void setTextStyleListener(RichTextBottomAdapter.TextStyleListener listener) {
        // The adapter is created in every constructor path, so this guard does not return for a
        // constructed panel.
        if (null == adapter) return;
        adapter.setTextStyleListener(listener);
    }

    public RichTextBottomPanel(Context context) {
        this(context, null);
    }

    public RichTextBottomPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextBottomPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        this.addView(recyclerView);
        // Field initializers have already run by this point and the list is still empty, so a
        // default dto is always added and the adapter starts with one row.
        if (styleDtos.size() == 0) styleDtos.add(new TextStyleDto());
        adapter = new RichTextBottomAdapter(context, styleDtos);
        recyclerView.setAdapter(adapter);
    }
}
