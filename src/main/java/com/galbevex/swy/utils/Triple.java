/*
 * Holds three values of independent types in final public fields, with value-based equality so
 * triples can be compared or used as hash keys.
 */
package com.galbevex.swy.utils;

import java.util.Objects;

public class Triple <F,S,T> {

    public final F first;
    public final S second;
    public final T third;

    public Triple(F first, S second, T third) {
        super();
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static <A,B,C> Triple<A,B,C> of(A a, B b, C c){
        return new Triple<>(a,b,c);
    }

    @Override
    public boolean equals(Object o) {
        // Compares the three fields with Objects.equals, so nulls match nulls. Type arguments are
        // erased, so any Triple with equal contents matches.
        if (!(o instanceof Triple)) {
            return false;
        }
        Triple p = (Triple) o;
        return Objects.equals(p.first, first)
                && Objects.equals(p.second, second)
                && Objects.equals(p.third, third);
    }


    @Override
    public int hashCode() {

        // XORs the three field hashes, with 0 for null, so equal triples always get equal hashes.
        // Order does not affect the result: Triple.of(a,b,c) and Triple.of(c,b,a) hash alike.
        return (first == null ? 0 : first.hashCode())
                ^ (second == null ? 0 : second.hashCode())
                ^ (third == null ? 0 : third.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second +" " + third + "}";
    }
}
