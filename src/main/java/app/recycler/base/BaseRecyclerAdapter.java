package app.recycler.base;

public class BaseRecyclerAdapter {
}
