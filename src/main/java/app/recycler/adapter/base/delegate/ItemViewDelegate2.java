package app.recycler.adapter.base.delegate;

public class ItemViewDelegate2 {
}
