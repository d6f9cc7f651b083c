/*
 * Parses tab1data.json from the app's assets into ListInfoData entries on the IO dispatcher. The
 * result goes into a list held in the companion, which every instance shares. mListDataResult
 * tells observers whether usable data is there. Callers go through initData, which skips the parse
 * once the list holds data. Both branches use postValue, so observers get the result on the main
 * thread.
 */
package com.branevan.xygz_page2_tab1

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DataParseModel : ViewModel() {


    private val gson = Gson()
    companion object {
        // Held in the companion rather than per instance, so the data outlives any single
        // ViewModel. It is lost only when the process ends.
        private var mListData : MutableList<ListInfoData> = mutableListOf()
    }
    val listData: MutableList<ListInfoData>
        get() = mListData

    val mListDataResult : MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * The job runs in viewModelScope, so clearing this ViewModel cancels an unfinished parse.
     */
    private fun initJsonData(context: Context): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val inputStreamReader: InputStreamReader? = readJsonFile(context, "tab1data.json")
            val dataList : MutableList<ListInfoData> = inputStreamReader.use {
                gson.fromJson<MutableList<ListInfoData>>(
                    inputStreamReader,
                    object : TypeToken<MutableList<ListInfoData>>() {}.type
                )
            }
            // An empty file reports false, and nothing is added to the shared list.
            if(dataList.isEmpty()){
                mListDataResult.postValue(false)
            }else{
                // addAll appends rather than replaces. The list is only filled through initData,
                // which checks that it is empty first.
                mListData.addAll(dataList)
                mListDataResult.postValue(true)
            }
        }
    }

    /**
     * 读取Json文件，获取输入流
     */
    private fun readJsonFile(context: Context, jsonName: String): InputStreamReader? {
        // A missing or unreadable asset gives null instead of an exception.
        return try {
            InputStreamReader(context.resources.assets.open(jsonName))
        } catch (e: IOException) {
            null
        }
    }


    /**
     * If the list already holds data, true is posted straight away and no new parse starts.
     */
    fun initData(context: Context) {
        if(listData.isEmpty()){
            initJsonData(context)
        }else{
            mListDataResult.postValue(true)
        }
    }

}
