package app.recycler.base;

public class b_2 {
}
