// Stand-in for the Play services task completion listener (see h).
package b.c.b.a.g;

public interface c_2<T> {
    void onComplete(h<T> task);
}
