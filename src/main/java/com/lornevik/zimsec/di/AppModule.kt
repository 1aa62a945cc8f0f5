/*
 * Declares the three repositories as read-only properties, so users depend on this contract rather
 * than on how AppModuleImpl builds them.
 */
package com.lornevik.zimsec.di

import com.lornevik.zimsec.repos.DataStoreRepository
import com.lornevik.zimsec.repos.MongoDBRepository
import com.lornevik.zimsec.repos.Repo

/** The app's shared repositories, built once in MyApp and read by the view-model factories. */
interface AppModule {
    val repo: Repo
    val mongodbRepository: MongoDBRepository
    val dataStoreRepository: DataStoreRepository
}
