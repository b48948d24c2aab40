/*
 * Forwards each lifecycle call to a LifecycleDelegate, which the subclass supplies through
 * createDelegate. While no delegate exists, runOrDefer keeps calls that start a stage (inflate,
 * create, create view, resume) along with their bundles. onPause, onDestroyView and onDestroy
 * instead trim that queue so that only stages still in effect are replayed. onLowMemory is simply
 * dropped when there is no delegate.
 */
package com.google.android.gms.dynamic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.LinkedList;

/**
 * Until a delegate exists, lifecycle calls are queued in deferredActions and replayed once the
 * subclass reports one through onDelegateCreatedListener.
 */
public abstract class DeferredLifecycleHelper
{
	/**
	 * Null until the listener installs a delegate; each forwarding method branches on it.
	 */
	LifecycleDelegate delegate;
	Bundle savedState;

	/**
	 * Created lazily by runOrDefer and kept in call order, so states normally rise toward the
	 * tail.
	 */
	LinkedList deferredActions;

	private final OnDelegateCreatedListener onDelegateCreatedListener = new DelegateInstaller(this);

	// Drops queued actions whose state is at or above the given one
	private void dropDeferredActionsFrom(final int state)
	{
		// Trims from the tail only: for a queue of states [1, 2, 3], passing 3 removes resume, and
		// passing 2 then removes create-view too.
		while ((!this.deferredActions.isEmpty()) && (((DeferredAction)this.deferredActions.getLast()).getState() >= state))
			this.deferredActions.removeLast();
	}

	/**
	 * With a delegate present the action runs at once; otherwise it is queued and the bundle
	 * merged into savedState, so later bundles add to or overwrite earlier keys.
	 */
	private void runOrDefer(Bundle bundle, DeferredAction action)
	{
		if (this.delegate != null)
		{
			action.run(this.delegate);
		}
		else
		{
			if (this.deferredActions == null)
				this.deferredActions = new LinkedList();
			// Queued before createDelegate, so a delegate reported synchronously during that call
			// still has this action replayed.
			this.deferredActions.add(action);
			if (bundle != null)
			{
				if (this.savedState == null)
					this.savedState = ((Bundle)bundle.clone());
				else
					this.savedState.putAll(bundle);
			}
			// Runs on every deferred call, so the subclass may be asked for a delegate more than
			// once.
			createDelegate(this.onDelegateCreatedListener);
		}
	}

	public View onCreateView(final LayoutInflater inflater, final ViewGroup group, final Bundle bundle)
	{
		final FrameLayout frameLayout = new FrameLayout(inflater.getContext());
		runOrDefer(bundle, new CreateViewAction(this, frameLayout, inflater, group, bundle));
		// If the delegate arrived during runOrDefer, the frame already holds its view; otherwise
		// the message stands until CreateViewAction clears the frame.
		if (this.delegate == null)
			showGooglePlayUnavailableMessage(frameLayout);
		return frameLayout;
	}

	public LifecycleDelegate getDelegate()
	{
		return this.delegate;
	}

	public void onInflate(final Activity activity, final Bundle options, final Bundle savedInstanceState)
	{
		runOrDefer(savedInstanceState, new InflateAction(this, activity, options, savedInstanceState));
	}

	public void onCreate(Bundle bundle)
	{
		runOrDefer(bundle, new CreateAction(this, bundle));
	}

	public void showGooglePlayUnavailableMessage(FrameLayout frameLayout)
	{
		Context context = frameLayout.getContext();
		// The status picks both the message text and whether an action button is shown.
		int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
		String str = GooglePlayServicesUtil.getErrorMessage(context, status, -1);
		String action = GooglePlayServicesUtil.getErrorButtonLabel(context, status);

		LinearLayout linearLayout = new LinearLayout(frameLayout.getContext());
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		frameLayout.addView(linearLayout);

		TextView textView = new TextView(frameLayout.getContext());
		textView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		textView.setText(str);
		linearLayout.addView(textView);

		// A null label means there is nothing for the user to do, so only the text is shown.
		if (action != null)
		{
			Button btn = new Button(context);

			btn.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			btn.setText(action);

			linearLayout.addView(btn);

			btn.setOnClickListener(new InstallButtonListener(this, context, status));
		}
	}

	protected abstract void createDelegate(OnDelegateCreatedListener listener);

	public void onResume()
	{
		// A resume has no bundle, so savedState is left unchanged.
		runOrDefer(null, new ResumeAction(this));
	}

	/**
	 * With no delegate yet, the merged savedState is copied out so queued state survives a save; a
	 * null bundle would fail here only when savedState is non-null.
	 */
	public void onSaveInstanceState(Bundle bundle)
	{
		if (this.delegate != null)
		{
			// The delegate writes its own state, and the queued savedState is not added.
			this.delegate.onSaveInstanceState(bundle);
			return;
		}

		if (this.savedState != null)
			bundle.putAll(this.savedState);
	}

	public void onPause()
	{
		if (this.delegate != null)
		{
			this.delegate.onPause();
			return;
		}

		// The values match the action states: pause drops resume (3), destroyView drops
		// create-view onward (2), and destroy drops create onward (1), leaving only inflate.
		dropDeferredActionsFrom(3);
	}

	public void onDestroyView()
	{
		if (this.delegate != null)
		{
			this.delegate.onDestroyView();
			return;
		}

		dropDeferredActionsFrom(2);
	}

	public void onDestroy()
	{
		if (this.delegate != null)
		{
			this.delegate.onDestroy();
			return;
		}

		dropDeferredActionsFrom(1);
	}

	public void onLowMemory()
	{
		// With no delegate, the call is neither forwarded nor queued.
		if (this.delegate != null)
			this.delegate.onLowMemory();
	}
}
