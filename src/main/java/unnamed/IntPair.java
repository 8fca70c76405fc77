package unnamed;

public class IntPair<F, S> {
    public final F first;
    public final S second;

    public IntPair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> IntPair<A, B> create(A a, B b) {
        return new IntPair<>(a, b);
    }
}
