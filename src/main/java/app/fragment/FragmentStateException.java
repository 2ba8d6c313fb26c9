package app.fragment;

import androidx.fragment.app.Fragment;

import intrinsics.Checks;

public final class FragmentStateException extends RuntimeException {
 public final Fragment fragment;
 
 public FragmentStateException(Fragment fragment, String message) {
 super(message);
 // A null fragment fails here, after the message is already set.
 Checks.checkNotNull(fragment, "fragment");
 this.fragment = fragment;
 }
 }
