package com.example.hh.quran;

public final class Manifest {

    public static final class permission {
        /**
         * The permission name sits under the ir.obdalia.hafezyar prefix, not this class's package.
         */
        public static final String C2D_MESSAGE = "ir.obdalia.hafezyar.permission.C2D_MESSAGE";
    }
}
