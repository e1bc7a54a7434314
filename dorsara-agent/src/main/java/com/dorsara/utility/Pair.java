/*
 * Immutable pair of two values, either of which may be null, usable as a hash key.
 */
package com.dorsara.utility;

public class Pair<A, B>
{
    private final A first;
    private final B second;

    public Pair(A first, B second)
    {
        this.first = first;
        this.second = second;
    }

    public A getFirst()
    {
        return first;
    }

    public B getSecond()
    {
        return second;
    }

    @Override
    public boolean equals(Object other)
    {
        if (!(other instanceof Pair))
        {
            return false;
        }
        Pair<?, ?> pair = (Pair<?, ?>) other;
        // Compares by value, with null equal only to null; type arguments are not checked, so
        // pairs with equal values are equal whatever their declared types.
        return (first == null ? pair.first == null : first.equals(pair.first))
                && (second == null ? pair.second == null : second.equals(pair.second));
    }

    @Override
    public int hashCode()
    {
        return 31 * (first == null ? 0 : first.hashCode()) + (second == null ? 0 : second.hashCode());
    }
}
