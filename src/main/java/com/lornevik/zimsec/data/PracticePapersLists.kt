/*
 * Holds fixed multiple-choice practice questions as PracticeQuestion lists, one val for each
 * subject and level. Each question gives its text, four options and the correct option, written
 * exactly as one of them. Every list holds two questions. Nothing is loaded at run time; the
 * object and all its lists are built on first access.
 */
package com.lornevik.zimsec.data

import com.lornevik.zimsec.models.PracticeQuestion

/**
 * The practice questions of each subject, A level then O level, in the order PracticeScreen indexes.
 */
object PracticePapersLists {
    /**
     * Newton is at option index 1; velocity is the only one of the four with a direction.
     */
    val aPhysics = listOf(
        PracticeQuestion("What is the SI unit of force?", listOf("Joule", "Newton", "Watt", "Pascal"), "Newton"),
        PracticeQuestion("Which quantity is a vector?", listOf("Speed", "Mass", "Velocity", "Energy"), "Velocity")
    )
    /**
     * Carbon has six protons, so "6" at index 1 is correct; zinc with hydrochloric acid gives
     * hydrogen, at index 2.
     */
    val aChemistry = listOf(
        PracticeQuestion("What is the atomic number of carbon?", listOf("4", "6", "12", "14"), "6"),
        PracticeQuestion(
            "Which gas forms when zinc reacts with dilute hydrochloric acid?",
            listOf("Oxygen", "Chlorine", "Hydrogen", "Carbon dioxide"),
            "Hydrogen"
        )
    )
    /**
     * The answers sit at index 1 and index 0.
     */
    val aAccounting = listOf(
        PracticeQuestion(
            "Which concept records expenses in the period they are incurred?",
            listOf("Going concern", "Accruals", "Consistency", "Prudence"),
            "Accruals"
        ),
        PracticeQuestion(
            "Depreciation is charged on which assets?",
            listOf("Non-current assets", "Inventory", "Trade receivables", "Cash"),
            "Non-current assets"
        )
    )
    val aBiology = listOf(
        PracticeQuestion(
            "Where does the Krebs cycle take place?",
            listOf("Cytoplasm", "Nucleus", "Mitochondrial matrix", "Ribosome"),
            "Mitochondrial matrix"
        ),
        PracticeQuestion(
            "Which bond joins amino acids in a protein?",
            listOf("Peptide bond", "Glycosidic bond", "Ester bond", "Hydrogen bond"),
            "Peptide bond"
        )
    )
    val aGeography = listOf(
        PracticeQuestion(
            "Which plate boundary forms ocean trenches?",
            listOf("Destructive", "Constructive", "Conservative", "Passive"),
            "Destructive"
        ),
        PracticeQuestion(
            "What causes the Coriolis effect?",
            listOf("The Earth's rotation", "Ocean currents", "Solar heating", "The Moon's gravity"),
            "The Earth's rotation"
        )
    )
    /**
     * d/dx x^2 = 2x by the power rule, and log10(1000) = 3 since 10^3 = 1000.
     */
    val aMaths = listOf(
        PracticeQuestion("What is the derivative of x^2?", listOf("x", "2x", "x^3/3", "2"), "2x"),
        PracticeQuestion("What is log10(1000)?", listOf("2", "3", "10", "100"), "3")
    )
    /**
     * 10 = 8 + 2, which sets bits 3 and 1 and gives 1010.
     */
    val aComputerScience = listOf(
        PracticeQuestion("What is 10 in binary?", listOf("1010", "1001", "1100", "0110"), "1010"),
        PracticeQuestion(
            "Which data structure is last in, first out?",
            listOf("Queue", "Stack", "Array", "Tree"),
            "Stack"
        )
    )
    val oPhysics = listOf(
        PracticeQuestion("What is the unit of electric current?", listOf("Volt", "Ohm", "Ampere", "Watt"), "Ampere"),
        PracticeQuestion(
            "Which instrument measures atmospheric pressure?",
            listOf("Thermometer", "Barometer", "Ammeter", "Hygrometer"),
            "Barometer"
        )
    )
    val oGeography = listOf(
        PracticeQuestion("Which is the largest ocean?", listOf("Atlantic", "Indian", "Arctic", "Pacific"), "Pacific"),
        PracticeQuestion(
            "What type of rock is granite?",
            listOf("Igneous", "Sedimentary", "Metamorphic", "Organic"),
            "Igneous"
        )
    )
    val oAccounting = listOf(
        PracticeQuestion(
            "Which book of prime entry records credit purchases?",
            listOf("Sales journal", "Purchases journal", "Cash book", "General journal"),
            "Purchases journal"
        ),
        PracticeQuestion("Assets minus liabilities equal what?", listOf("Capital", "Profit", "Turnover", "Drawings"), "Capital")
    )
    /**
     * A byte is 8 bits, which is option index 1.
     */
    val oComputerScience = listOf(
        PracticeQuestion("Which of these is an input device?", listOf("Monitor", "Printer", "Keyboard", "Speaker"), "Keyboard"),
        PracticeQuestion("How many bits are in a byte?", listOf("4", "8", "16", "32"), "8")
    )
    /**
     * Na is at index 2 and pH 7 is at index 1.
     */
    val oChemistry = listOf(
        PracticeQuestion("What is the chemical symbol for sodium?", listOf("S", "So", "Na", "Sd"), "Na"),
        PracticeQuestion("What is the pH of pure water?", listOf("1", "7", "10", "14"), "7")
    )
    /**
     * The answer text repeats its option's "°C" spelling character for character.
     */
    val oCombinedScience = listOf(
        PracticeQuestion(
            "Which gas do plants take in for photosynthesis?",
            listOf("Oxygen", "Nitrogen", "Carbon dioxide", "Hydrogen"),
            "Carbon dioxide"
        ),
        PracticeQuestion(
            "At what temperature does water boil at sea level?",
            listOf("50 °C", "90 °C", "100 °C", "120 °C"),
            "100 °C"
        )
    )
    val oBiology = listOf(
        PracticeQuestion(
            "Which blood cells fight infection?",
            listOf("Red blood cells", "White blood cells", "Platelets", "Plasma"),
            "White blood cells"
        ),
        PracticeQuestion("Which organ produces insulin?", listOf("Liver", "Kidney", "Pancreas", "Stomach"), "Pancreas")
    )
    /**
     * 15% of 200 = 0.15 × 200 = 30; 2x + 3 = 11 gives 2x = 8, so x = 4.
     */
    val oMaths = listOf(
        PracticeQuestion("What is 15% of 200?", listOf("15", "20", "30", "45"), "30"),
        PracticeQuestion("Solve 2x + 3 = 11.", listOf("3", "4", "5", "7"), "4")
    )
    /**
     * Happiness is the only noun of the four; Children is at index 2.
     */
    val oEnglish = listOf(
        PracticeQuestion("Which word is a noun?", listOf("Quickly", "Happiness", "Run", "Blue"), "Happiness"),
        PracticeQuestion("What is the plural of child?", listOf("Childs", "Childes", "Children", "Childrens"), "Children")
    )
}
