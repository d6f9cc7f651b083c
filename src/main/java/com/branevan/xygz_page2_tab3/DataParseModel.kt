package com.branevan.xygz_page2_tab3

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DataParseModel : ViewModel() {

    companion object {
        // Shared by every instance so the parsed data is loaded only once
        private var mListDate = mutableListOf<ListInfoData>()
    }

    private val gson = Gson()

    fun getListDate():MutableList<ListInfoData>{
        return mListDate
    }

    val mListDateResult: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    private fun initJsonData(mContext: Context) = viewModelScope.launch(Dispatchers.IO) {

        val listData = readJsonFile(mContext, "tab3data.json")

        // 解析JSON文件
        val tutorialList: MutableList<ListInfoData> =
            listData.use { gson.fromJson<Any>(listData, object : TypeToken<List<ListInfoData>>() {}.type) } as MutableList<ListInfoData>
        if (tutorialList.isEmpty()) {
            mListDateResult.postValue(false)
        } else {
            mListDate.addAll(tutorialList)
            mListDateResult.postValue(true)
        }

    }

    private fun readJsonFile(context: Context, fileName: String): InputStreamReader? {
        return try {
            val inputStream = context.resources.assets.open(fileName)
            InputStreamReader(inputStream)

        } catch (e: IOException) {
            null
        }
    }

    fun initData(mContext: Context) {
        if (mListDate.isEmpty()) {
            initJsonData(mContext)
        } else {
            mListDateResult.postValue(true)
        }
    }

}
