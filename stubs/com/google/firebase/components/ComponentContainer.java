package com.google.firebase.components;

/** Stand-in for Firebase's ComponentContainer. */
public interface ComponentContainer {
}
