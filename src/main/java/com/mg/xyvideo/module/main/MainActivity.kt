package com.mg.xyvideo.module.main

import androidx.appcompat.app.AppCompatActivity

/** The main screen (minimal: the Wi-Fi notification's ad image opens it with the ad's extras). */
class MainActivity : AppCompatActivity()
