package app.recycler.adapter.base;

public class BaseRecyclerAdapter {
}
