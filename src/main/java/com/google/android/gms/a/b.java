package com.google.android.gms.a;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;

/**
 * Until a delegate exists, lifecycle calls are queued in c and replayed once the subclass reports
 * one through the listener d.
 */
public abstract class b
{
	a_2 a;
	Bundle b;

	LinkedList c;

	private final n d = new c(this);

	// Drops queued actions whose state is at or above the given one
	private void a(final int state)
	{
		while ((!this.c.isEmpty()) && (((i)this.c.getLast()).a() >= state))
			this.c.removeLast();
	}

	/**
	 * With a delegate present the action runs at once; otherwise it is queued and the bundle
	 * merged into b, so later bundles add to or overwrite earlier keys.
	 */
	private void a(Bundle bundle, i action)
	{
		if (this.a != null)
		{
			action.a(this.a);
		}
		else
		{
			if (this.c == null)
				this.c = new LinkedList();
			this.c.add(action);
			if (bundle != null)
			{
				if (this.b == null)
					this.b = ((Bundle)bundle.clone());
				else
					this.b.putAll(bundle);
			}
			// Asks the subclass for a delegate on every queued action, so it may be asked more
			// than once.
			a(this.d);
		}
	}

	public View a(final LayoutInflater inflater, final ViewGroup group, final Bundle bundle)
	{
		final FrameLayout frameLayout = new FrameLayout(inflater.getContext());
		a(bundle, new f(this, frameLayout, inflater, group, bundle));
		// Still no delegate after the request, so the frame shows the status message and button
		// instead of content.
		if (this.a == null)
			a(frameLayout);
		return frameLayout;
	}

	public a_2 a()
	{
		return this.a;
	}

	public void a(final Activity activity, final Bundle options, final Bundle savedInstanceState)
	{
		a(savedInstanceState, new d(this, activity, options, savedInstanceState));
	}

	public void a(Bundle bundle)
	{
		a(bundle, new e(this, bundle));
	}

	public void a(FrameLayout frameLayout)
	{
		Context context = frameLayout.getContext();
		int intUseNewError = com.google.android.gms.common.g.a(context);
		String str = com.google.android.gms.common.g.b(context, intUseNewError, -1);
		String action = com.google.android.gms.common.g.a(context, intUseNewError);

		LinearLayout linearLayout = new LinearLayout(frameLayout.getContext());
		linearLayout.setOrientation(1);
		linearLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
		frameLayout.addView(linearLayout);

		TextView textView = new TextView(frameLayout.getContext());
		textView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
		textView.setText(str);
		linearLayout.addView(textView);

		if (action != null)
		{
			Button btn = new Button(context);

			btn.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
			btn.setText(action);

			linearLayout.addView(btn);

			btn.setOnClickListener(new g(this, context, intUseNewError));
		}
	}

	protected abstract void a(n listener);

	public void b()
	{
		a(null, new h(this));
	}

	/**
	 * With no delegate yet, the merged bundle b is copied out so queued state survives a save; a
	 * null bundle would fail here only when b is non-null.
	 */
	public void b(Bundle bundle)
	{
		if (this.a != null)
		{
			this.a.b(bundle);
			return;
		}

		if (this.b != null)
			bundle.putAll(this.b);
	}

	public void c()
	{
		if (this.a != null)
		{
			this.a.b();
			return;
		}

		// Dropping queued actions at state 3 or above undoes pending work that a delegate never
		// received, in reverse order of queueing.
		a(3);
	}

	public void d()
	{
		if (this.a != null)
		{
			this.a.c();
			return;
		}

		a(2);
	}

	public void e()
	{
		if (this.a != null)
		{
			this.a.d();
			return;
		}

		a(1);
	}

	/**
	 * Has no queued counterpart, so it does nothing before a delegate exists.
	 */
	public void f()
	{
		if (this.a != null)
			this.a.e();
	}
}
