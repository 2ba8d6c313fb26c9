/*
 * Runtime exception that carries the Fragment it concerns along with its message; a null fragment
 * is rejected at construction.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentStateException extends RuntimeException {
 public final Fragment fragment;
 
 public FragmentStateException(Fragment fragment, String message) {
 super(message);
 Intrinsics.checkNotNullParameter(fragment, "fragment");
 this.fragment = fragment;
 }
 }
