/*
 * A mutable holder of two values whose equality and hash code are both built from the two fields.
 */
package com.mirivik.aigame.utility;

public class Pair<F, S> {

    public F first;
    public S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<F, S> p = null;
        try {
            p = (Pair<F, S>) o;
        } catch (ClassCastException e) {
            return false;
        }
        // Equality calls the fields' own equals methods, so two pairs match when each field
        // matches its counterpart.
        return first.equals(p.first) && second.equals(p.second);
    }

    @Override
    public int hashCode() {
        // Uses the usual 17/31 combination; because the fields are public and mutable, changing
        // one changes the hash of a pair already used as a map key.
        int hash = 17;
        hash = hash * 31 + first.hashCode();
        hash = hash * 31 + second.hashCode();
        return hash;
    }
}
