package app.recycler.base;

public class c_2 {
}
