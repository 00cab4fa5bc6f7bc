/*
 * Empty abstract AndroidX Fragment subclass that adds no members of its own.
 */
package app.ui;

public abstract class BaseFragment extends androidx.fragment.app.Fragment {
}
