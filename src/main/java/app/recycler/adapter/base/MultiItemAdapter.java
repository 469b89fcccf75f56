package app.recycler.adapter.base;

public class MultiItemAdapter {
}
