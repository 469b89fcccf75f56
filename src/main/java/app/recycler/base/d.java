package app.recycler.base;

public class d {
}
