package com.dalrinor.view.swiperecycleview;

public class RecyclerItemClickListener {
}
