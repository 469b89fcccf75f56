package app.recycler.base.delegate;

public class a_2 {
}
