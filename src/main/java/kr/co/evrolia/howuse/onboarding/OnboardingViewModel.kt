/*
 * Holds onboarding state in private MutableLiveData fields, gives observers read-only LiveData,
 * and changes each value only through its matching setter. Every value is null until its setter is
 * first called. Setters write through value, so they must run on the main thread.
 */
package kr.co.evrolia.howuse.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kr.co.evrolia.howuse.db.Habit

class OnboardingViewModel : ViewModel()
{
    private val names = MutableLiveData<List<String>>()

    private val habits = MutableLiveData<List<Habit>>()

    private val habitsByGroup = MutableLiveData<HashMap<String, List<String>>>()

    private val step = MutableLiveData<Int>()

    private val underAge = MutableLiveData<Boolean>()

    /**
     * 온보딩 플로우 현재 단계 설정
     * 1-5 범위의 값만 반영
     * @param idx The step to navigate to
     */
    fun setStep(idx: Int) {
        // Any other number, such as 0 or 6, is ignored and the previous step stays.
        when (idx) {
            1 -> step.value = 1
            2 -> step.value = 2
            3 -> step.value = 3
            4 -> step.value = 4
            5 -> step.value = 5
        }
    }

    /**
     * 보관한 이름들
     * @return - 뷰로 전달하기 위한 이름 livedata
     */
    fun getNames(): LiveData<List<String>> {
        return names
    }

    fun getHabits() : LiveData<List<Habit>> {
        return habits
    }

    fun getHabitsByGroup() : LiveData<HashMap<String, List<String>>> {
        return habitsByGroup
    }

    fun getStep() : LiveData<Int>
    {
        return step
    }

    fun getUnderAge() : LiveData<Boolean>
    {
        return underAge
    }

    fun setNames(list: List<String>) {
        // toList copies the list, so later changes to the caller's list don't reach observers.
        names.value = list.toList()
    }

    fun setHabits(list: List<Habit>) {
        habits.value = list.toList()
    }

    fun setHabitsByGroup(map: HashMap<String, List<String>>) {
        // The map is stored as given, so changes the caller makes to it later appear in the held
        // value without notifying observers.
        habitsByGroup.value = map
    }

    fun setUnderAge(isUnderAge: Boolean) {
        underAge.value = isUnderAge
    }

}
