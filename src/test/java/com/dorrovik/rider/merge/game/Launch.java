/*
 * Main runs the single test through JUnit so that the Robolectric runner can build the Android
 * sandbox. play turns each input line into a reflective call on the live activity, then drains the
 * main looper so that work posted to the handler finishes before the next line is read.
 */
package com.dorrovik.rider.merge.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.Scanner;

// The start: Android (Robolectric is the host) launches the game's activity, then each line of standard input,
// `Method arg…`, is a call that Unity's scripts make on the activity by name; at the end of input the game closes.
@RunWith(RobolectricTestRunner.class)
public class Launch
{
    public static void main(String[] args)
    {
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // The exit status is 0 only if play passed, and each failure's stack trace is printed to
        // standard error first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception
    {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine())
        {
            // Trimming stops leading spaces from producing an empty first word; a blank line still
            // splits into one empty word, which matches no method, so that line is skipped.
            String[] words = input.nextLine().trim().split("\\s+");
            // Every public method with the name, inherited ones and overloads included, is
            // invoked, each with its own parameter list.
            for (Method method : UnityPlayerActivity.class.getMethods())
            {
                if (method.getName().equals(words[0]))
                {
                    // as Unity's AndroidJavaObject.Call: an int gets the number, a missing argument is an empty string
                    Class<?>[] types = method.getParameterTypes();
                    Object[] values = new Object[types.length];
                    for (int i = 0; i < types.length; i++)
                    {
                        // Extra words are ignored; for "Vibrate 2" the int parameter gets 2, but a
                        // missing int argument becomes "" and Integer.valueOf throws, which ends
                        // the run as a failure.
                        String word = i + 1 < words.length ? words[i + 1] : "";
                        values[i] = types[i] == int.class ? Integer.valueOf(word) : word;
                    }
                    method.invoke(controller.get(), values);
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
        }
        controller.pause().stop().destroy();
    }
}
