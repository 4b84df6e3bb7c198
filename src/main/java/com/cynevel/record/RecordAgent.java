/*
 * Installs a process-wide uncaught exception handler that appends the time, thread name and stack
 * trace to record.log in the app's files directory, then forwards the exception to the handler
 * installed before it. Only the first init call has any effect.
 */
package com.cynevel.record;

import android.app.Activity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * 后台日志收集：把未捕获的异常追加到应用私有目录下的record.log，再交给原来的处理器。
 */
public class RecordAgent implements Thread.UncaughtExceptionHandler
{
	private static RecordAgent instance;
	private final File mLogFile;
	private final Thread.UncaughtExceptionHandler mDefaultHandler;

	private RecordAgent(File pLogFile)
	{
		mLogFile = pLogFile;
		// Captured before init installs this instance, so the chain reaches the earlier handler
		// rather than looping back to itself.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	public static synchronized void init(Activity pActivity)
	{
		if (instance == null)
		{
			instance = new RecordAgent(new File(pActivity.getFilesDir(), "record.log"));
			Thread.setDefaultUncaughtExceptionHandler(instance);
		}
	}

	@Override
	public void uncaughtException(Thread pThread, Throwable pThrowable)
	{
		try (PrintWriter aWriter = new PrintWriter(new FileWriter(mLogFile, true)))
		{
			aWriter.println(new Date() + " thread=" + pThread.getName());
			pThrowable.printStackTrace(aWriter);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		if (mDefaultHandler != null)
		{
			mDefaultHandler.uncaughtException(pThread, pThrowable);
		}
	}
}
