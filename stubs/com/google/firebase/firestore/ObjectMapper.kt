// Stand-in for Cloud Firestore's object mapping: turns an object into stored fields and fields back
// into an object, by plain Java reflection (kotlin-reflect is not on the class path). Objects are
// read through their public getters and fields; they are built back through the no-argument
// constructor (Kotlin classes get one when every constructor parameter has a default), then
// setters, or else fields, by name. Numbers are stored as Long/Double and converted back.
package com.google.firebase.firestore

import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

internal object ObjectMapper {

    fun toFields(data: Any): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        return encode(data) as? Map<String, Any?>
            ?: throw IllegalArgumentException("Invalid data. Data must be a Map or a custom object, but it was ${data.javaClass.name}")
    }

    fun <T> toObject(fields: Map<String, Any?>, valueType: Class<T>): T {
        if (valueType.isAssignableFrom(Map::class.java)) return valueType.cast(fields)
        val constructor = try {
            valueType.getDeclaredConstructor().apply { isAccessible = true }
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Could not deserialize object. Class ${valueType.name} does not define a no-argument constructor.")
        }
        val result = constructor.newInstance()
        for ((name, value) in fields) setProperty(result as Any, name, value)
        return result
    }

    private fun encode(value: Any?): Any? = when (value) {
        null, is String, is Boolean, is Long, is Double -> value
        is Int, is Short, is Byte -> (value as Number).toLong()
        is Float -> value.toDouble()
        is Enum<*> -> value.name
        is Map<*, *> -> value.entries.associate { it.key.toString() to encode(it.value) }
        is Collection<*> -> value.map { encode(it) }
        is Array<*> -> value.map { encode(it) }
        else -> getters(value.javaClass).mapValues { encode(it.value.invoke(value)) } +
            publicFields(value.javaClass).associate { it.name to encode(it.get(value)) }
    }

    /** Public getters by property name: getName() -> "name", isDone() -> "done". */
    private fun getters(type: Class<*>): Map<String, Method> = type.methods
        .filter { !Modifier.isStatic(it.modifiers) && it.parameterCount == 0 && it.name != "getClass" }
        .mapNotNull { method ->
            val name = when {
                method.name.startsWith("get") && method.name.length > 3 -> method.name.substring(3)
                method.name.startsWith("is") && method.name.length > 2 &&
                    (method.returnType == Boolean::class.javaPrimitiveType || method.returnType == Boolean::class.javaObjectType) ->
                    method.name.substring(2)
                else -> return@mapNotNull null
            }
            name.replaceFirstChar { it.lowercaseChar() } to method
        }
        .toMap()

    private fun publicFields(type: Class<*>): List<Field> =
        type.fields.filter { !Modifier.isStatic(it.modifiers) }

    private fun setProperty(target: Any, name: String, value: Any?) {
        val capitalized = name.replaceFirstChar { it.uppercaseChar() }
        val setter = target.javaClass.methods.firstOrNull {
            it.name == "set$capitalized" && it.parameterCount == 1 && !Modifier.isStatic(it.modifiers)
        }
        if (setter != null) {
            val type = setter.genericParameterTypes[0]
            if (value != null || !setter.parameterTypes[0].isPrimitive) setter.invoke(target, decode(value, type))
            return
        }
        // Kotlin `val` properties have no setter, only a private field; unknown names are skipped.
        val field = findField(target.javaClass, name) ?: findField(target.javaClass, "is$capitalized") ?: return
        field.isAccessible = true
        if (value != null || !field.type.isPrimitive) field.set(target, decode(value, field.genericType))
    }

    private fun findField(type: Class<*>, name: String): Field? {
        var current: Class<*>? = type
        while (current != null) {
            current.declaredFields.firstOrNull { it.name == name && !Modifier.isStatic(it.modifiers) }
                ?.let { return it }
            current = current.superclass
        }
        return null
    }

    private fun decode(value: Any?, type: Type): Any? {
        if (value == null) return null
        val raw = rawClass(type) ?: return value
        return when {
            // A Long outside the Int range wraps around here, where Cloud Firestore throws a
            // numeric out-of-range error.
            value is Number && (raw == Int::class.javaPrimitiveType || raw == Int::class.javaObjectType) -> value.toInt()
            value is Number && (raw == Long::class.javaPrimitiveType || raw == Long::class.javaObjectType) -> value.toLong()
            value is Number && (raw == Double::class.javaPrimitiveType || raw == Double::class.javaObjectType) -> value.toDouble()
            value is Number && (raw == Float::class.javaPrimitiveType || raw == Float::class.javaObjectType) -> value.toFloat()
            value is Number && (raw == Short::class.javaPrimitiveType || raw == Short::class.javaObjectType) -> value.toShort()
            value is Number && (raw == Byte::class.javaPrimitiveType || raw == Byte::class.javaObjectType) -> value.toByte()
            value is String && raw.isEnum -> raw.enumConstants.first { (it as Enum<*>).name == value }
            value is List<*> && Collection::class.java.isAssignableFrom(raw) -> {
                val elementType = (type as? ParameterizedType)?.actualTypeArguments?.get(0)
                val list = value.map { if (elementType == null) it else decode(it, elementType) }
                if (Set::class.java.isAssignableFrom(raw)) list.toSet() else list
            }
            value is Map<*, *> && !raw.isAssignableFrom(Map::class.java) -> {
                @Suppress("UNCHECKED_CAST")
                toObject(value as Map<String, Any?>, raw)
            }
            else -> value
        }
    }

    private fun rawClass(type: Type): Class<*>? = when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as? Class<*>
        is WildcardType -> type.upperBounds.firstOrNull()?.let { rawClass(it) }
        else -> null
    }
}
