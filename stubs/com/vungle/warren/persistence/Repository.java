package com.vungle.warren.persistence;

/** Stand-in of the Vungle ad SDK, with only the members that the adapters use. */
public interface Repository {

    <T> FutureResult<T> load(String id, Class<T> clazz);

    /** The result of a load. */
    interface FutureResult<T> {
        T get();
    }
}
