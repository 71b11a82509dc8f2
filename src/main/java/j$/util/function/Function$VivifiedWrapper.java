/*
 * Adapts a java.util.function.Function to the j$ Function interface, delegating apply to it and
 * re-wrapping composed results through convert.
 */
package j$.util.function;

public final class Function$VivifiedWrapper implements Function {
    final java.util.function.Function a;

    private Function$VivifiedWrapper(java.util.function.Function function) {
        this.a = function;
    }

    public static Function convert(java.util.function.Function function) {
        // Null maps to null.
        if (function == null) {
            return null;
        }
        // An l_2 yields its stored field a instead of a new wrapper.
        if (function instanceof l_2) {
            return ((l_2) function).a;
        }
        return new Function$VivifiedWrapper(function);
    }

    @Override
    public final Function a(Function function) {
        // The argument passes through l_2.a before composing, then the result is converted back.
        return convert(this.a.compose(l_2.a(function)));
    }

    @Override
    public final Function andThen(Function function) {
        return convert(this.a.andThen(l_2.a(function)));
    }

    @Override
    public final Object apply(Object obj) {
        return this.a.apply(obj);
    }
}
