package com.dordebex.app;

import android.app.Application;

public class DordeBexApp extends Application {
}
