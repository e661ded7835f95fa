package com.mg.xyvideo.event

/** A tab of the main screen came back into view: a video page on it resumes playing. */
class EventVideoReResume
