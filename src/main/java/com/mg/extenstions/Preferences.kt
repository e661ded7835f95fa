/*
 * Property delegates that keep a Kotlin property in SharedPreferences through a
 * PreferencesWrapper. CommonProperty stores one primitive or String, EntityProperty stores one
 * object as JSON, and JsonProperty stores a generic value as JSON read through a TypeToken. Each
 * stores under the given key, or else under the property's name, and writes via edit() and apply.
 * All of them share one Gson.
 */
package com.mg.extenstions

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

private val gson = Gson()

/**
 * A SharedPreferences that subclasses extend with typed properties (see [CommonProperty]);
 * [edit] is open so a subclass can hand out its own [EditorWrapper].
 */
open class PreferencesWrapper(val preferences: SharedPreferences) : SharedPreferences by preferences {
    override fun edit(): SharedPreferences.Editor = preferences.edit()
}

/**
 * Forwards every Editor call to editor, so a subclass overrides only what it changes.
 */
open class EditorWrapper(val editor: SharedPreferences.Editor) : SharedPreferences.Editor by editor

/**
 * A String, Boolean, Int, Long or Float preference stored under [key], or under the property's
 * name when [key] is null. Reads [default] until something is written.
 */
class CommonProperty<T>(
    private val default: T,
    private val prefs: PreferencesWrapper,
    private val key: String? = null
) : ReadWriteProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val name = key ?: property.name
        // The getter is picked from default's runtime type, so default must be non-null and one of
        // the five types. Example: CommonProperty(0L, prefs) reads with getLong, while
        // CommonProperty(0, prefs) reads with getInt. A key stored with another type makes the
        // platform getter throw ClassCastException.
        return when (default) {
            is String -> prefs.getString(name, default)
            is Boolean -> prefs.getBoolean(name, default)
            is Int -> prefs.getInt(name, default)
            is Long -> prefs.getLong(name, default)
            is Float -> prefs.getFloat(name, default)
            else -> throw IllegalArgumentException("unsupported preference type: $name")
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val name = key ?: property.name
        val editor = prefs.edit()
        // The putter is picked from value's runtime type; a null value matches no branch and
        // throws.
        when (value) {
            is String -> editor.putString(name, value)
            is Boolean -> editor.putBoolean(name, value)
            is Int -> editor.putInt(name, value)
            is Long -> editor.putLong(name, value)
            is Float -> editor.putFloat(name, value)
            else -> throw IllegalArgumentException("unsupported preference type: $name")
        }
        editor.apply()
    }
}

/** An object stored as JSON; null when unset, and writing null removes it. */
class EntityProperty<T>(
    private val clazz: Class<T>,
    private val prefs: PreferencesWrapper,
    private val key: String? = null
) : ReadWriteProperty<Any?, T?> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        // An unset key returns null without calling Gson.
        val json = prefs.getString(key ?: property.name, null) ?: return null
        return gson.fromJson(json, clazz)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        val editor = prefs.edit()
        if (value == null) {
            editor.remove(key ?: property.name)
        } else {
            editor.putString(key ?: property.name, gson.toJson(value))
        }
        editor.apply()
    }
}

/** A list stored as JSON, read with the element type that [token] keeps; never null: unset reads as an empty list. */
class JsonProperty<T>(
    private val token: TypeToken<T>,
    private val prefs: PreferencesWrapper,
    private val key: String? = null
) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val json = prefs.getString(key ?: property.name, null)
        // Gson returns null for null input, so an unset key parses "[]" instead, and T must be a
        // type that "[]" parses into. Example: an unset TypeToken<List<String>> reads as an empty
        // list.
        return gson.fromJson<T>(json, token.type) ?: gson.fromJson<T>("[]", token.type)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // Unlike EntityProperty, a null value is stored as the text null, which reads back through
        // the fallback as an empty list.
        prefs.edit().putString(key ?: property.name, gson.toJson(value)).apply()
    }
}
