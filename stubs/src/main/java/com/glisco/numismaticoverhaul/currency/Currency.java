// Stand-in for Numismatic Overhaul's Currency: what one coin is worth in raw units.
package com.glisco.numismaticoverhaul.currency;

public enum Currency {
    GOLD(10_000);

    private final long rawValue;

    Currency(long rawValue) {
        this.rawValue = rawValue;
    }

    public long getRawValue(long amount) {
        return amount * rawValue;
    }
}
