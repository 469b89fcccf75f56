package app.recycler.base;

public class MultiItemAdapter {
}
