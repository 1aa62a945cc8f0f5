/*
 * Builds each shared repository lazily from the application context. Nothing is opened until a
 * caller first reads the property, and the same instance is returned after that.
 */
package com.lornevik.zimsec.di

import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.lornevik.zimsec.data.LocationCacheInfo
import com.lornevik.zimsec.repos.DataStoreRepository
import com.lornevik.zimsec.repos.DataStoreRepositoryImpl
import com.lornevik.zimsec.repos.MongoDBRepository
import com.lornevik.zimsec.repos.MongoRepositoryImpl
import com.lornevik.zimsec.repos.Repo
import com.lornevik.zimsec.repos.RepoImpl
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration

class AppModuleImpl(private val appContext: Context) : AppModule {
    override val repo: Repo by lazy {
        // The storage stand-in reads picked content:// documents through the app's resolver.
        FirebaseStorage.contentResolver = appContext.contentResolver
        RepoImpl(FirebaseStorage.getInstance(), FirebaseFirestore.getInstance(), FirebaseAuth.getInstance())
    }
    override val mongodbRepository: MongoDBRepository by lazy {
        // Opens a Realm whose schema holds only LocationCacheInfo, once, on the first read.
        MongoRepositoryImpl(Realm.open(RealmConfiguration.create(schema = setOf(LocationCacheInfo::class))))
    }
    override val dataStoreRepository: DataStoreRepository by lazy {
        DataStoreRepositoryImpl(appContext)
    }
}
